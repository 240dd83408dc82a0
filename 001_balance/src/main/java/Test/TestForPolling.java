package Test;

/**
 * Running this class prints nothing, since main has no statements.
 */
public class TestForPolling {
    public static void main(String[] args) {
    }
}
