/*
 * Supplies size, precision and scale limits keyed by integer type codes, overriding
 * DataTypeLimits. Most codes map to fixed numbers. A few read inherited settings, using each only
 * when it is set (not -1) and within a ceiling, and otherwise the ceiling.
 */
package QuavaTec;

public class OdooLimits extends DataTypeLimits 
{
	static {
		// Registers an instance without connection info as the shared default.
		defaultInstance = new OdooLimits(null);
	}
	
	public OdooLimits(ConnectionInfo connProps)
	{
		super(connProps);
	}
	
	@Override
	public int getLimit(int sqlType, int currentValue, int declaredType, String opened, boolean isPrimary) 
	{
		switch (sqlType)
		{
			case -6:		        return  4;
			case -5:
			case 5003:		        return  20;
			case -2:
				// currentValue -1 means unknown. defaultLength applies, or 2000 when defaultLength
				// is also -1, and then maxLength caps the result if it is set.
				if (currentValue == -1) currentValue = defaultLength != -1 ? defaultLength : 2000;
				if (maxLength != -1 && currentValue > maxLength) currentValue = maxLength;
				return currentValue;
			case 1:
			case 12: 
				if (currentValue == -1) currentValue = 2000;
				// Only primary-key columns are cut down to getMaxStringLength; other columns keep
				// their length, such as the 2000 default.
				int cur = getMaxStringLength();
				if (isPrimary && cur < currentValue) 
					return cur;
				return currentValue;
			case 2:
			// For example, numericPrecision 18 gives 18, while 50 or -1 give 40.
			case 3:		        return  numericPrecision > -1 && numericPrecision <= 40   ?  numericPrecision : 40;
			case 4:		        return  11;
			case 5:		        return  6;
			case 6:		        return  13;
			case 8:		        return  22;
			case 16:		        return  booleanLength > -1 && booleanLength <= 5  ?  booleanLength : 5;
			case 91:		        return  dateLength > -1 && dateLength <= 10 ?  dateLength : 10;
			case 92:		        return  timeLength > -1 && timeLength <= 12 ?  timeLength : 12;
			case 93:		        return  timestampLength > -1 && timestampLength <= 29 ?  timestampLength : 29;
			case 5000: return 3;
			case 5001: return 5;
			case 5002: return 10;
			default: return  currentValue;
		}
	}

	@Override
	protected int getDecimalDigitsLimit(int sqlType) 
	{	
		switch(sqlType)
		{
			case -6:	return 3;
			case -5:
			case 5002:	return 19;
			case 2:
			case 3:
			case 5003:	return 38;
			case 4:
			case 5001:	return 10;
			case 5:
			case 5000:	return 5;
			case 6:	return 7;
			case 8:	return 15;
			case 12:
			case 91:
			case 92:
			case 93:	return 2000;
			case 16:	return 1;
		}
		// Codes not listed above get 0.
		return  0;
	}

	@Override
	protected int getMaxScale(int sqlType) 
	{	
		switch(sqlType)
		{
			case -6:
			case -5:
			case 4:
			case 5:
			case 16:
			case 91:
			case 5000:
			case 5001:
			case 5002:
			case 5003:	return 0;
			
			case 2:
			case 3:		return 6;
			case 92:	return 3;
			case 93:	return 3;
		}
		return  0;
	}
}
