/*
 * Carries seven values for an address request, all set at once by the constructor, each changeable
 * afterwards through its own setter.
 */
package com.zalvetra.been;

/**
 * Because a constructor is declared, there is no no-argument one, so all seven values must be
 * supplied on creation.
 */
public class AddAddressRequest {

    private int UserId;
    private String ShouHuoRen;
    private int TableId;
    private String DiZhi;
    private int Province;
    private int City;
    private String Mobile;

    /**
     * Arguments map one to one onto the fields; userId, tableId, province and city are all ints,
     * so swapping two of them still compiles and stores the wrong values.
     */
    public AddAddressRequest(int userId, String shouHuoRen, int tableId, String diZhi, int province, int city, String mobile) {
        UserId = userId;
        ShouHuoRen = shouHuoRen;
        TableId = tableId;
        DiZhi = diZhi;
        Province = province;
        City = city;
        Mobile = mobile;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getShouHuoRen() {
        return ShouHuoRen;
    }

    public void setShouHuoRen(String ShouHuoRen) {
        this.ShouHuoRen = ShouHuoRen;
    }

    public int getTableId() {
        return TableId;
    }

    public void setTableId(int TableId) {
        this.TableId = TableId;
    }

    public String getDiZhi() {
        return DiZhi;
    }

    public void setDiZhi(String DiZhi) {
        this.DiZhi = DiZhi;
    }

    public int getProvince() {
        return Province;
    }

    public void setProvince(int Province) {
        this.Province = Province;
    }

    public int getCity() {
        return City;
    }

    public void setCity(int City) {
        this.City = City;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
