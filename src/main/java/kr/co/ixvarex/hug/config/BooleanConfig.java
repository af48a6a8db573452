package kr.co.ixvarex.hug.config;

public class BooleanConfig {

    /**
     * Instantiates a new Boolean config.
     *
     * @param value the value
     */
    public BooleanConfig(boolean value) {
    }

}
