package core;

public interface ResultListener {
    void onResult(Session value, SessionResult output);
}
