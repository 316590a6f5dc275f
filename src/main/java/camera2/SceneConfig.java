/*
 * Keeps the camera scene mode as a string, set by translating a short scene key in updateScene and
 * read back through getCurCameraScene. The getter returns null until updateScene has matched a
 * key.
 */
package camera2;

public class SceneConfig {

	/**
	 * Null until a key matches, and reset to null by any unmatched key, including a null key,
	 * since equalsIgnoreCase returns false for null.
	 */
	public String sceneMode;


	// Maps a scene key to the camera scene mode value; unknown keys clear it.
	public void updateScene(String se_scene) {
		if ("auto".equalsIgnoreCase(se_scene)) {
			sceneMode = "auto";
		} else if ("action".equalsIgnoreCase(se_scene)) {
			sceneMode = "action";
		} else if ("portrait".equalsIgnoreCase(se_scene)) {
			sceneMode = "portrait";
		} else if ("landscape".equalsIgnoreCase(se_scene)) {
			sceneMode = "landscape";
		} else if ("night".equalsIgnoreCase(se_scene)) {
			sceneMode = "night";
		} else if ("night_p".equalsIgnoreCase(se_scene)) {
			// Matching ignores case, so "NIGHT_P" stores "night-portrait"; most other keys store
			// their own lowercase word.
			sceneMode = "night-portrait";
		} else if ("theatre".equalsIgnoreCase(se_scene)) {
			sceneMode = "theatre";
		} else if ("beach".equalsIgnoreCase(se_scene)) {
			sceneMode = "beach";
		} else if ("snow".equalsIgnoreCase(se_scene)) {
			sceneMode = "snow";
		} else if ("sunset".equalsIgnoreCase(se_scene)) {
			sceneMode = "sunset";
		} else if ("st_photo".equalsIgnoreCase(se_scene)) {
			sceneMode = "steadyphoto";
		} else if ("fireworks".equalsIgnoreCase(se_scene)) {
			sceneMode = "fireworks";
		} else if ("sports".equalsIgnoreCase(se_scene)) {
			sceneMode = "sports";
		} else if ("party".equalsIgnoreCase(se_scene)) {
			sceneMode = "party";
		} else if ("candle".equalsIgnoreCase(se_scene)) {
			sceneMode = "candlelight";
		} else if ("barcode".equalsIgnoreCase(se_scene)) {
			sceneMode = "barcode";
		} else {
			sceneMode = null;
		}
	}

	/**
	 * Returns the field unchanged, so callers must handle null.
	 */
	public String getCurCameraScene() {
		return sceneMode;
	}

}
