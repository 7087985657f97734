// Stand-in for MobTech SecVerify (one-tap phone sign-in) SDK's UiSettings (plain stand-in): the look of the
// sign-in page, kept as named values.
package com.mob.secverify.datatype;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records each sign-in page option as a name and value pair, which build copies into a fresh map
 * for get to read back, with null for a name never set. Nothing here reads these values or shows a
 * page from them, whereas MobTech's SecVerify lays out its one-tap sign-in page from the
 * UiSettings it is given. This Builder also offers only some of the page options the library's
 * Builder has, so a setter the app needs may be absent.
 */
public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder setNavColorId(int value) {
            values.put("navColorId", value);
            return this;
        }

        public Builder setNavTransparent(boolean value) {
            values.put("navTransparent", value);
            return this;
        }

        public Builder setNavHidden(boolean value) {
            values.put("navHidden", value);
            return this;
        }

        public Builder setBackgroundImgId(int value) {
            values.put("backgroundImgId", value);
            return this;
        }

        public Builder setNavCloseImgId(int value) {
            values.put("navCloseImgId", value);
            return this;
        }

        public Builder setNavCloseImgHidden(boolean value) {
            values.put("navCloseImgHidden", value);
            return this;
        }

        public Builder setLogoImgId(int value) {
            values.put("logoImgId", value);
            return this;
        }

        public Builder setLogoHidden(boolean value) {
            values.put("logoHidden", value);
            return this;
        }

        public Builder setLogoWidth(int value) {
            values.put("logoWidth", value);
            return this;
        }

        public Builder setLogoHeight(int value) {
            values.put("logoHeight", value);
            return this;
        }

        public Builder setNumberColorId(int value) {
            values.put("numberColorId", value);
            return this;
        }

        public Builder setSwitchAccHidden(boolean value) {
            values.put("switchAccHidden", value);
            return this;
        }

        public Builder setLoginBtnImgId(int value) {
            values.put("loginBtnImgId", value);
            return this;
        }

        public Builder setLoginBtnTextId(int value) {
            values.put("loginBtnTextId", value);
            return this;
        }

        public Builder setLoginBtnTextColorId(int value) {
            values.put("loginBtnTextColorId", value);
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            values.put("loginBtnTextSize", value);
            return this;
        }

        public Builder setCheckboxHidden(boolean value) {
            values.put("checkboxHidden", value);
            return this;
        }

        public Builder setCheckboxImgId(int value) {
            values.put("checkboxImgId", value);
            return this;
        }

        public Builder setCheckboxDefaultState(boolean value) {
            values.put("checkboxDefaultState", value);
            return this;
        }

        public Builder setAgreementColorId(int value) {
            values.put("agreementColorId", value);
            return this;
        }

        public Builder setAgreementTextStart(int value) {
            values.put("agreementTextStart", value);
            return this;
        }

        public Builder setAgreementTextEnd(int value) {
            values.put("agreementTextEnd", value);
            return this;
        }

        public Builder setCusAgreementNameId1(int value) {
            values.put("cusAgreementNameId1", value);
            return this;
        }

        public Builder setCusAgreementUrl1(String value) {
            values.put("cusAgreementUrl1", value);
            return this;
        }

        public Builder setCusAgreementColor1(int value) {
            values.put("cusAgreementColor1", value);
            return this;
        }

        public Builder setCusAgreementNameId2(int value) {
            values.put("cusAgreementNameId2", value);
            return this;
        }

        public Builder setCusAgreementUrl2(String value) {
            values.put("cusAgreementUrl2", value);
            return this;
        }

        public Builder setCusAgreementColor2(int value) {
            values.put("cusAgreementColor2", value);
            return this;
        }

        public Builder setAgreementGravityLeft(boolean value) {
            values.put("agreementGravityLeft", value);
            return this;
        }

        public Builder setAgreementBaseTextColorId(int value) {
            values.put("agreementBaseTextColorId", value);
            return this;
        }

        public UiSettings build() {
            return new UiSettings(new LinkedHashMap<>(values));
        }
    }
}
