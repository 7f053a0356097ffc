/*
 * Turns a comma-separated list of option names into a bit set holding one choice each for reading,
 * updating and inserting. Read bits sit in 16–23, update bits in 8–15 and insert bits in 0–7.
 * parseNullMode and parseEmptyMode share parseWithDefaults, which fills an unset category with
 * that mode's default. If any category holds more than one choice, it returns the whole default
 * mode instead.
 */
package QuavaTec;

import java.util.Hashtable;

public class NullHandling
{
	private static final Hashtable<String, Integer> nameToBits = new Hashtable<String, Integer>();
	private static final Hashtable<Integer, String> bitsToName = new Hashtable<Integer, String>();
	/**
	 * Each preset sets exactly one bit per category.
	 */
	public static final NullHandling nullMode = new NullHandling(65536 | 256 | 1);
	public static final NullHandling emptyMode = new NullHandling(131072 | 512 | 2);

	static
	{
		nameToBits.put("READASNULL", 65536);
		nameToBits.put("READASEMPTY", 131072);
		nameToBits.put("UPDATETONULL", 256);
		nameToBits.put("UPDATETOEMPTY", 512);
		nameToBits.put("IGNOREINUPDATE", 1024);
		nameToBits.put("INSERTASNULL", 1);
		nameToBits.put("INSERTASEMPTY", 2);
		nameToBits.put("IGNOREININSERT", 4);
		
		bitsToName.put(65536, "READASNULL");
		bitsToName.put(131072, "READASEMPTY");
		bitsToName.put(256, "UPDATETONULL");
		bitsToName.put(512, "UPDATETOEMPTY");
		bitsToName.put(1024, "IGNOREINUPDATE");
		bitsToName.put(1, "INSERTASNULL");
		bitsToName.put(2, "INSERTASEMPTY");
		bitsToName.put(4, "IGNOREININSERT");
	}

	int flags;

	private NullHandling(int flags)
	{
		this.flags = flags;
	}

	/**
	 * Null or empty input returns the shared preset object itself rather than a new instance.
	 */
	public static NullHandling parseEmptyMode(String flags)
	{
		if (flags == null || flags.length() <= 0)
		{
			return emptyMode;
		}
		return parseWithDefaults(flags, emptyMode,
				new int[] { nameToBits.get("READASEMPTY").intValue(),
						nameToBits.get("UPDATETOEMPTY").intValue(),
						nameToBits.get("INSERTASEMPTY").intValue() });
	}

	public static NullHandling parseNullMode(String flags)
	{
		if (flags == null || flags.length() <= 0)
		{
			return nullMode;
		}
		return parseWithDefaults(flags, nullMode,
				new int[] { nameToBits.get("READASNULL").intValue(),
						nameToBits.get("UPDATETONULL").intValue(),
						nameToBits.get("INSERTASNULL").intValue() });
	}

	/**
	 * Example, parseNullMode("READASEMPTY"): the read category holds one bit and is kept, while
	 * update and insert are empty and receive UPDATETONULL and INSERTASNULL.
	 * "READASNULL,READASEMPTY" sets two read bits, so nullMode is returned.
	 */
	private static NullHandling parseWithDefaults(String flags, NullHandling defaultMode, int[] defResetBits)
	{
		NullHandling handling = new NullHandling(0);
		handling.parseFlags(flags);
		int mode = handling.getReadMode();
		if (mode == 0)
		{
			handling.flags |= defResetBits[0];
		}
		else if (countBits(mode) > 1)
		{
			return defaultMode;
		}
		mode = handling.getUpdateMode();
		if (mode == 0)
		{
			handling.flags |= defResetBits[1];
		}
		else if (countBits(mode) > 1)
		{
			return defaultMode;
		}
		mode = handling.getInsertMode();
		if (mode == 0)
		{
			handling.flags |= defResetBits[2];
		}
		else if (countBits(mode) > 1)
		{
			return defaultMode;
		}
		return handling;
	}

	private static int countBits(int value)
	{
		int count = 0;
		// Each pass clears the lowest set bit, so the loop runs once per set bit.
		for (; value != 0; count++)
		{
			value = value & (value - 1);
		}
		return count;
	}

	public void parseFlags(String flags)
	{
		String[] vals = ConfigUtils.split(flags, true, ',');
		for (String key : vals)
		{
			// Name matching ignores case, and names missing from the table are skipped.
			key = key.toUpperCase();
			if (nameToBits.containsKey(key))
			{
				this.flags |= nameToBits.get(key);
			}
		}
	}

	private int getReadMode()
	{
		return (flags >> 16) & 0xFF;
	}

	private int getUpdateMode()
	{
		return (flags >> 8) & 0xFF;
	}

	private int getInsertMode()
	{
		return flags & 0xFF;
	}

	/**
	 * Returns a name only when the update byte equals a single known bit. Any other value is not a
	 * key, so Hashtable.get returns null.
	 */
	public String getUpdateName()
	{
		return bitsToName.get(flags & 0x0000FF00);
	}

	public String getInsertName()
	{
		return bitsToName.get(flags & 0x000000FF);
	}
}
