package unnamed;

import android.text.TextUtils;

public class StringFlagHolder {
    public Boolean flag;
    public String tag;

    public boolean matches(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        return TextUtils.equals(this.tag, tag);
    }

    public boolean getFlag() {
        if (flag != null) {
            return flag;
        }
        return false;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean hasFlag(){
        return flag != null;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
