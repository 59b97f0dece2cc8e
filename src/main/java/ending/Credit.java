package ending;

/** One row of the settings' credits list (CreditData): icon image, title, description and the link it opens. */
public final class Credit {
    public final String icon;
    public final String title;
    public final String description;
    public final String link;

    public Credit(String icon, String title, String description, String link) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.link = link;
    }
}
