/*
 * Implementations supply a scene name as a string.
 */
package unnamed;

public interface AdSceneProvider {
    String getScene();
}
