package app.customizer;

/**
 * Supplies the customizer module for a module name, or null for a name it does not serve.
 */
public abstract class CustomizerProvider {

    public abstract CustomizerModule getModule(String name);
}
