package QuavaTec;

/**
 * The parts of a reference written as [prefix:]name[#[index]][.suffix]; index -1 asks for the count.
 */
class ParsedReference
{
	public boolean isAttribute;
	public boolean isArray;
	public String prefix;
	public String name;
	public String suffix;
	public int index;
}
