package QuavaTec;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RateSampleTest {
    @Test
    void textListsTheSample() {
        RateSample s = new RateSample();
        s.isAppLimited = true;
        s.interval = 1.5;
        s.delivered = 3000;
        s.deliveryRate = 2000.0;
        assertEquals("[is_app_limited=true\tinterval=1.5\tprior_delivered=0\tdelivered=3000"
                + "\tdelivery_rate=2000.0\tsend_elapsed=0.0\tack_elapsed=0.0", s.toString());
    }
}
