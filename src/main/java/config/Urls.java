package config;

public final class Urls {
    /** The list of apps, a JSON array; the setting apps.url points it elsewhere. */
    public static final String APPS_URL =
            System.getProperty("apps.url", "http://localhost:8080/apps.json");
}
