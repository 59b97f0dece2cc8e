/*
 * Holds three fixed, static credit lists that are built once when the class loads, using Kotlin's
 * arrayListOf to wrap an array of Credit entries. Each entry passes four strings to Credit in the
 * same order: a key such as an image or resource name, a display title, a longer text that may
 * contain \n line breaks, and a link. The lists are grouped as developers, other apps and icon or
 * music attributions.
 */
package ending;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class CreditData {
    
    /**
     * The list has a single entry. The final modifier fixes only the field's reference, so code
     * that holds this ArrayList can still add, remove or reorder entries.
     */
    public static final ArrayList<Credit> developers = CollectionsKt.arrayListOf(new Credit[] {
            new Credit("face", "\uac1c\ubc1c\uc790 \ube14\ub85c\uadf8", "\ub2e4\uc591\ud55c \uac8c\uc784 \uac1c\ubc1c \uc9c0\uc2dd\uacfc \uc4f8\ub370\uc5c6\ub294 \uc18c\uc2dd\ub4e4\ub85c \uac00\ub4dd\ud569\ub2c8\ub2e4.", "https://devstudio.example/blog")});
    /**
     * Keys run from license_app_0 to license_app_3, matching list positions 0 to 3. Keep that
     * pairing if entries are inserted or reordered.
     */
    public static final ArrayList<Credit> appLicenses = CollectionsKt.arrayListOf(new Credit[] {
            new Credit("license_app_0", "\uc989\uc11d\ubcf5\uad8c", "\ubcf5\uad8c\uc744 \ubb34\ud55c\ud788 \uae01\uc5b4 \ub3c8\uc744 \ubaa8\uc73c\ub294 \ubc29\uce58\ud615 \uac8c\uc784!\n\ubcf5\uad8c\uc744 \uae01\uc5b4 \ubd80\uc790\uac00 \uc8cc \uc218 \uc788\uc744\uae4c\uc694?", "https://play.google.com/store/apps/details?id=com.devstudio.Lotto&hl=ko"),
            new Credit("license_app_1", "\ubcbd\ub3cc \ud30c\uad34\uc790", "\ubcbd\ub3cc\uc744 \ubd80\uc218\uba70 \uc804\uc9c4\ud558\ub294 \uc2e0\uac1c\ub150 \ubc29\uce58\ud615 \uac8c\uc784\n", "https://play.google.com/store/apps/details?id=com.devstudio.block&hl=ko"),
            new Credit("license_app_2", "\uaf2c\uaf2c \ud074\ub798\uc2a4", "ALTF4\ub97c \ub530\ub77c \ub9cc\ub4e0 \uc810\ud504 \uc561\uc158 \uac8c\uc784!\n\uadc0\uc5ec\uc6b4 \uce90\ub9ad\ud130\ub97c \ubaa8\uc73c\uba70 \ub2e4\uc591\ud55c \uc7a5\uc560\ubb3c\uc744 \ub118\uc5b4 \uc804\uc9c4\ud558\uc790.", "https://play.google.com/store/apps/details?id=com.DefaultCompany.Jjump&hl=ko"),
            new Credit("license_app_3", "\ub9d0\ub791 \ub2e4\uc774\uc5b4\ub9ac", "\ub0b4 \ub9c8\uc74c\uc744 \uc54c\uc544\uc8fc\ub294 \ub9d0\ub791\ud55c \ub2e4\uc774\uc5b4\ub9ac.\n\uc544\uc774\ucf58\uc744 \uc120\ud0dd\ud558\ub294\uac83 \ub9cc\uc73c\ub85c \uc77c\uae30\ub97c \uc4f0\ub294 \ud3b8\ub9ac\ud558\uace0 \uadc0\uc5ec\uc6b4 \uc77c\uae30\uc7a5.", "https://play.google.com/store/apps/details?id=com.devstudio.diary&hl=ko")});
    /**
     * Keys do not have to be unique: the last three entries share icon_license_music, so nothing
     * here can look up an entry by its key. Their texts carry the licence wording as a second line
     * after the \n.
     */
    public static final ArrayList<Credit> iconLicenses = CollectionsKt.arrayListOf(new Credit[] {
            new Credit("jewel_6", "flaticon", "Download Free Icons and Stickers for your projects. Images made by and for designers in PNG, SVG, EPS, PSD and CSS formats.", "https://www.flaticon.com/"),
            new Credit("icon_license_bombone", "Bombone Studio", "Graphic artist in the development of indie videogames.", "https://www.deviantart.com/sampleartist"),
            new Credit("icon_license_music", "Alexander Nakarada", "Music promoted by https://www.chosic.com/free-music/all/\nAttribution 4.0 International (CC BY 4.0)", "https://www.serpentsoundstudios.com"),
            new Credit("icon_license_music", "Aggressive Computer Gaming | Alex-Productions", "Music promoted by https://www.chosic.com/free-music/all/\nCreative Commons CC BY 3.0", "https://onsound.eu/"),
            new Credit("icon_license_music", "Kevin MacLeod", "Music promoted by https://www.chosic.com/free-music/all/\nCreative Commons CC BY 3.0", "https://incompetech.com/")});
}
