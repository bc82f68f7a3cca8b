/*
 * Three shared option keys for output; each is compared by identity.
 */
package core;

public interface OutputOptions {
    Option TARGET_SIZE = new Option("output.targetSize");
    Option ASPECT_RATIO = new Option("output.aspectRatio");
    Option RESOLUTION_POLICY = new Option("output.resolutionPolicy");
}
