// Stand-in for RongCloud IMLib's io.rong.imlib.model.CSCustomServiceInfo (plain stand-in, no RongCloud server):
// the visitor's details handed to a customer-service chat.
package io.rong.imlib.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class CSCustomServiceInfo {
    private final Map<String, String> fields;

    private CSCustomServiceInfo(Map<String, String> fields) {
        this.fields = fields;
    }

    public String get(String key) {
        return fields.get(key);
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        public Builder nickName(String nickName) {
            fields.put("nickName", nickName);
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo(new LinkedHashMap<>(fields));
        }
    }
}
