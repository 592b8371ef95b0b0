/*
 * Defines member and visitor labels; isMember matches exactly and throws on null.
 */
package garbedor.golfapp;

public class MemberType {

    public static final String MEMBER = "Member";
    public static final String VISITOR = "Visitor";

    public static boolean isMember(String memberType){
        return memberType.equals(MEMBER);
    }

}
