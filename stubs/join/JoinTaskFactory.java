// Stand-in for the video SDK's clip joiner factory (join.JoinTaskFactory): makes a JoinTask writing to the given path.
package join;

public final class JoinTaskFactory {
    private JoinTaskFactory() {
    }

    public static JoinTask newJoinTask(String outputPath) {
        return new JoinTask(outputPath);
    }
}
