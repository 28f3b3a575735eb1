/*
 * Plain record of one zone member's display text and photo source.
 */
package app.studentdata;

public final class StudentItem {
    public String regNo;
    public String name;
    public String group;
    public String place;
    public String dob;
    public String imageSource;
}
