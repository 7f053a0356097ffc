package QuavaTec;

/**
 * Base of the settings objects; settings can be copied with clone().
 */
public abstract class SettingsBase implements Cloneable {
}
