/*
 * Immutable holder for one string, stored as given, null included, and read through getValue;
 * there is no setter to change it later.
 */
package kr.co.ixvarex.hug.config;

public class StringConfig {

    private final String value;

    /**
     * Instantiates a new String config.
     *
     * @param value the value
     */
    public StringConfig(String value) {
        this.value = value;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

}
