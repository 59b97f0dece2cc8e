package adapters;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J34: the mediation forwarders hand the error code on to their remote callback. */
public class ForwarderTest {
    @Test
    public void errorCodesAreForwarded() {
        List<Integer> codes = new ArrayList<>();
        new BannerAdForwarder(codes::add, null).a(new b2.a_2(3));
        new InterstitialAdForwarder(codes::add, null).a(new b2.a_2(2));
        assertEquals(List.of(3, 2), codes);
    }
}
