/*
 * Joins ConfigHolder and Config and declares shared use-case option keys. Each key is a single
 * Option instance, and Option compares by identity, so lookups must use these constants and not a
 * new Option with the same id.
 */
package core;

public interface UseCaseOptions extends ConfigHolder, Config {
    Option CAMERA_SELECTION = new Option("useCase.cameraSelection");
    Option SESSION_TYPE = new Option("useCase.sessionType");
    Option PREVIEW_STABILIZATION_MODE = new Option("useCase.previewStabilizationMode");
    Option CAPTURE_TARGET = new Option("useCase.captureTarget");
    Option OCCUPANCY_PRIORITY = new Option("useCase.occupancyPriority");
    Option RESOLUTION_SETTINGS = new Option("useCase.resolutionSettings");
    Option VIDEO_STABILIZATION_MODE = new Option("useCase.videoStabilizationMode");
    Option HIGH_RESOLUTION_DISABLED = new Option("useCase.highResolutionDisabled");
    Option ZSL_DISABLED = new Option("useCase.zslDisabled");
    Option STRICT_RESOLUTION = new Option("useCase.strictResolution");
}
