package config;

/**
 * Settings shared by the screens: the coin balance and the values the splash reads from the quiz
 * document's "Ads" entry.
 */
public final class AdsConfig {
    public static int coins;
    public static String redirectFlag = "0";
    public static String redirectUrl = "";
    public static String bannerId = "";
    public static String interstitialId = "";
    public static String rewardId = "";
}
