package variable;

/**
 * Keeps a variable only when it is a named parameter; literals (and null) give null, as an element
 * only remembers the parameters a template fills in.
 */
public final class Variables {
    private Variables() {
    }

    public static ColorVariable getNamed(ColorVariable variable) {
        return variable != null && variable.getName() != null ? variable : null;
    }

    public static <T> StringVariable<T> getNamed(StringVariable<T> variable) {
        return variable != null && variable.getName() != null ? variable : null;
    }
}
