package app.shared.core.pin;

/**
 * A youth-PIN request for one program: MobileVideoControllerPresenter.onPinCountdownFinished loads
 * the program by this id once the PIN countdown has run out.
 */
public class PinRequest {
    private final long programId;

    public PinRequest(long programId) {
        this.programId = programId;
    }

    public long getProgramId() {
        return programId;
    }
}
