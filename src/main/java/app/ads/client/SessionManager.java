/*
 * Process-wide holder, created once in the static initializer, of a ThreadUtils, a
 * ComponentRegistry built from four api factories, an SdkVersionInfo and a Random.
 */
package app.ads.client;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

import ads.AdapterApiFactory;
import ads.SdkVersionInfo;
import ads.ThreadUtils;

public final class SessionManager {

    public static final SessionManager INSTANCE;

    public final ThreadUtils threadUtils;


    /**
     * Built from the client, settings, video and adapter api factories, in that argument order.
     */
    public final ComponentRegistry registry;


    public final SdkVersionInfo config;

    public final Random random;

    public SessionManager() throws NoSuchAlgorithmException {
        super();
        ThreadUtils threadUtils = new ThreadUtils();
        ComponentRegistry registry = new ComponentRegistry(new ClientApiFactory(), new SettingsApiFactory(), new VideoApiFactory(), new AdapterApiFactory());
        UUID uuid = UUID.randomUUID();
        byte[] leastBytes = BigInteger.valueOf(uuid.getLeastSignificantBits()).toByteArray();
        byte[] mostBytes = BigInteger.valueOf(uuid.getMostSignificantBits()).toByteArray();
        new BigInteger(1, leastBytes).toString();
        // The digests below are computed and then discarded.
        int round = 0;
        while (round < 2) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.update(leastBytes);
                digest.update(mostBytes);
                byte[] truncated = new byte[8];
                // Keeps the first 8 of the 16 MD5 digest bytes.
                System.arraycopy(digest.digest(), 0, truncated, 0, 8);
                new BigInteger(1, truncated).toString();
            }
            catch(NoSuchAlgorithmException ignored) {
            }

            ++round;
        }

        SdkVersionInfo config = new SdkVersionInfo(0, 224400000);
        // Created without a fixed seed, so its sequence differs between runs.
        Random random = new Random();
        this.threadUtils = threadUtils;
        this.registry = registry;
        this.config = config;
        this.random = random;
    }

    static {
        try {
            INSTANCE = new SessionManager();
        }
        catch(NoSuchAlgorithmException e) {
            // A missing digest algorithm becomes a RuntimeException, which fails class
            // initialization and makes every later use of SessionManager throw.
            throw new RuntimeException(e);
        }
    }
}
