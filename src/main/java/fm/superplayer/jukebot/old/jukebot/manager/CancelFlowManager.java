package fm.superplayer.jukebot.old.jukebot.manager;

/**
 * Holds the reason picked at the start of the cancellation flow. Every screen of the flow gets
 * its own instance, so the reason is kept once for all of them.
 */
public class CancelFlowManager {

    public enum Type {
        LOW_USAGE, NO_ADVANTAGE, OTHER_REASON
    }

    private static Type type;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        CancelFlowManager.type = type;
    }

}
