/*
 * Holds the outcome of one update check in public fields that UpdateManager fills in and reads
 * directly, while other code sees it through the app.update.UpdateInfo getters. The url and md5
 * fields have no getter here; UpdateManager uses them to download and verify the package.
 */
package update;

public class UpdateInfo implements app.update.UpdateInfo {

    public boolean updateAvailable;
    public boolean force;
    public String url;
    public String md5;
    public String version;
    public String title;
    public String desc;
    public String extra;

    @Override
    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    @Override
    public boolean isForceUpdate() {
        return force;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // The string leaves out url and md5.
        return "UpdateInfo{" +
                "updateAvailable=" + updateAvailable +
                ", force=" + force +
                ", version='" + version + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
