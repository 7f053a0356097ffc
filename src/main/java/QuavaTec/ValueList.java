package QuavaTec;

import java.util.Vector;

/**
 * A list of values of mixed types.
 */
class ValueList extends Vector<Object> {
	private static final long serialVersionUID = 1L;

	/**
	 * Gets a value as text.
	 *
	 * @param index the position
	 * @return the text of the value
	 */
	public String getString(int index) {
		return String.valueOf(get(index));
	}
}
