package game;

import java.util.List;

import assets.AssetSource;
import services.DeviceService;

/** Start-up holders: the save/asset source, the host activity's services and the weapon names. */
public final class WeaponData {
    public static AssetSource assetSource;
    public static DeviceService activityBridge;
    public static List<String> weaponNames;
}
