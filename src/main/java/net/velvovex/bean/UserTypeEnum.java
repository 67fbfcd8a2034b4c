/*
 * Defines the four user types, ids 0 to 3, each with an English key and a Chinese label. The two
 * static lookups scan by id and return "" when no type matches, for example for type 4.
 */
package net.velvovex.bean;

public enum UserTypeEnum {

    /**
     * NOT_LOGIN and CUSTOMER share "user:customer", so getTypeDescEn(0) and getTypeDescEn(1)
     * return the same key.
     */
    USER_TYPE_NOT_LOGIN(0,"user:customer","未登录"),
    /*
     * 用户类型 1:客户 2:香港顾问 3:内地顾问
     * */
    USER_TYPE_CUSTOMER(1,"user:customer","客户"),
    
    USER_TYPE_HK_CONSULT(2,"user:hkagent","香港顾问"),
    
    USER_TYPE_CN_CONSULT(3,"user:cnagent","大陆顾问");
    
    private UserTypeEnum(int userType, String typeDescEn, String desc) {
        this.userType = userType;
        this.typeDescEn = typeDescEn;
        this.desc = desc;
    }
    public int userType = 0;
    
    public String typeDescEn = "user_type_not_login";
    
    public String desc = "未登录";
    
    /**
     * The loop stops at the first matching type. Ids are unique, so there is at most one match.
     */
    public static String getTypeDescEn(int type){
        String typeDesc = "";
        for(UserTypeEnum userType : UserTypeEnum.values()){
            if(type == userType.userType){
                typeDesc = userType.typeDescEn;
                break;
            }
        }
        return typeDesc;
    }
    
    public static String getTypeDescCn(int type){
        String typeDesc = "";
        for(UserTypeEnum userType : UserTypeEnum.values()){
            if(type == userType.userType){
                typeDesc = userType.desc;
                break;
            }
        }
        return typeDesc;
    }
}
