package QuavaTec;

/**
 * Keeps a delivery rate sample. 
 *
 */
class RateSample 
{
	public double   deliveryRate;   /* bytes/sec delivered over the interval. */
	public boolean  isAppLimited;   /* is delivery rate app-limited? */
	public double   interval;       /* Elapsed total interval. */
	public long     delivered;      /* bytes delivered so far. */
	public long     priorDelivered;
	public double   sendTime;
	public double   sendElapsed;    /* Elapsed time over last packet sent. */
	public double   ackElapsed;     /* Elapsed time over last packet delivered. */
	public long     lastSeq;
	@Override
	public String toString() 
	{
		StringBuilder builder = new StringBuilder();
		builder.append("[")
			.append("is_app_limited=" + isAppLimited)
			.append("\tinterval=" + interval)
			.append("\tprior_delivered=" + priorDelivered)
			.append("\tdelivered=" + delivered)
			.append("\tdelivery_rate=").append(deliveryRate)
			.append("\tsend_elapsed=" + sendElapsed)
			.append("\tack_elapsed=" + ackElapsed);

		return builder.toString();
	}

}
