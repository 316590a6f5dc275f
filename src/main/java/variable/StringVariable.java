package variable;

/**
 * A value in a drawing document: either a literal or a named parameter ("${name}") whose value is
 * filled in later.
 */
public final class StringVariable<T> {
    private final String name;
    private T value;

    private StringVariable(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public static <T> StringVariable<T> of(String name, T value) {
        return new StringVariable<>(name, value);
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
