package QuavaTec;

class TimeFormatConverter extends ValueFormatter
{
    @Override
    public Object formatValue(final Object value, final int type, final int scale) throws OdooClientException {
        if (type == 12) {
            if (this.passThrough) {
                return value;
            }
            final Object converted = this.converter.convert(value, this.settings.getTimeType(), scale);
            String pattern = "HH:mm:ss";
            if ((converted instanceof TimeValue && ((TimeValue)converted).getFraction() > 0) || (converted instanceof TimestampValue && ((TimestampValue)converted).getFraction() > 0)) {
                pattern = "HH:mm:ss.fff";
            }
            return this.formatter.format(converted, pattern);
        }
        return super.formatValue(value, type, scale);
    }
}
