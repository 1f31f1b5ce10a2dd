package com.accenture.montana.model.registration;

/**
 * This node describes the builder for security composite key.
 */
public class CompositeKeyBuilder {

    private String first;
    private String second;
    private String third;
    private String fourth;

    /**
     * Seter of the first value for the composite key.
     * @param first String for the user composite key.
     * @return This builder.
     */
    public CompositeKeyBuilder setFirst(String first) {
        this.first = first;
        return this;
    }

    /**
     * Seter of the second value for the composite key.
     * @param second String for the user composite key.
     * @return This builder.
     */
    public CompositeKeyBuilder setSecond(String second) {
        this.second = second;
        return this;
    }

    /**
     * Seter of the third value for the composite key.
     * @param third String for the user composite key.
     * @return This builder.
     */
    public CompositeKeyBuilder setThird(String third) {
        this.third = third;
        return this;
    }

    /**
     * Seter of the fourth value for the composite key.
     * @param fourth String for the user composite key.
     * @return This builder.
     */
    public CompositeKeyBuilder setFourth(String fourth) {
        this.fourth = fourth;
        return this;
    }

    /**
     * This function shall create the security composite key based on the string segments
     * registered in the class properties.
     * @return The security composite key in the desired format.
     */
    public String build() {
        // Joins the four segments with ":" in fixed order, e.g. "a","b","c","d" gives "a:b:c:d".
        // An unset or null segment appears as the text "null", and segments are not escaped.
        return ""+ first + ":" + second + ":" + third + ":" + fourth;
    }
}
