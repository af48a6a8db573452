package kr.co.ixvarex.hug.config;

public class StringConfig {

    /**
     * Instantiates a new String config.
     *
     * @param value the value
     */
    public StringConfig(String value) {
    }

}
