package material;

import java.io.Serializable;

/**
 * Base of the material documents read from a material folder's JSON file.
 */
public class MaterialBase implements Serializable {
}
