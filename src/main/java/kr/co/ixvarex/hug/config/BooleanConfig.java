/*
 * Immutable holder for one boolean fixed at construction and read through getValue; there is no
 * setter, so a new value needs a new instance.
 */
package kr.co.ixvarex.hug.config;

public class BooleanConfig {

    private final boolean value;

    /**
     * Instantiates a new Boolean config.
     *
     * @param value the value
     */
    public BooleanConfig(boolean value) {
        this.value = value;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public boolean getValue() {
        return value;
    }

}
