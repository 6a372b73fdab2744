/*
 * Holds one aircraft's type data (speed, range, fuel, seats, runway, cost, make and model)
 * together with per-airframe state such as hours, location, registration, check values, cabin
 * options and a cached ferry distance. Each field is reached through a plain getter and setter
 * that does no checking. clone gives a field-by-field copy, so one loaded aircraft can serve as a
 * template for several independent ones.
 */
package com.privitra.airlinemanager2tools.Object;

public class Aircraft implements Cloneable {
    /**
     * Numeric type fields start at -1, while FlightHours, Quality and Taxes start at 0. Nothing
     * here checks or converts these values, so callers that read them must handle the -1 start
     * value themselves.
     */
    private int ID = -1;
    private int Speed = -1;
    private int Range = -1;
    private int Fuel = -1;
    private int MaxSeat = -1;
    private int Runway = -1;
    private int Cost = -1;
    /**
     * Kept separately from Cost; the two are read and written independently, and nothing here
     * keeps them in step.
     */
    private int Cost_Old = -1;
    private String Manufacturer = null;
    private String Model = null;
    private int FlightHours = 0;
    private String CityCurrent = null;
    private String CountryCurrent = null;
    private String Reg = null;
    private int ACheck = -1;
    private int BCheck = -1;
    private int CCheck = -1;
    private int DCheck = -1;
    /**
     * The option flags are boxed Boolean objects that start as false. A setter accepts null, and a
     * caller that unboxes such a value into a boolean gets a NullPointerException.
     */
    private Boolean WIFI =false;
    private Boolean IFE = false;
    private Boolean ImprovedCabin =false;
    private Boolean CenterTank =false;
    private int Quality = 0;
    private int Taxes = 0;
    private String UrlImage = null;
    /**
     * Unlike the other flags, StatusAC starts as true.
     */
    private Boolean StatusAC = true;

    //Calculator Search Ship

    private int Distance_Ship = -1;

    /**
     * Object.clone copies every field as is. The copy shares the same String and Boolean objects,
     * which are immutable, so setting a field on either copy leaves the other unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            // call clone in Object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice because the class implements Cloneable; the catch only
            // satisfies the checked exception declared by Object.clone.
            throw new Error("Something impossible just happened");
        }
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getSpeed() {
        return Speed;
    }

    public void setSpeed(int speed) {
        Speed = speed;
    }

    public int getRange() {
        return Range;
    }

    public void setRange(int range) {
        Range = range;
    }

    public int getFuel() {
        return Fuel;
    }

    public void setFuel(int fuel) {
        Fuel = fuel;
    }

    public int getMaxSeat() {
        return MaxSeat;
    }

    public void setMaxSeat(int maxSeat) {
        MaxSeat = maxSeat;
    }

    public int getRunway() {
        return Runway;
    }

    public void setRunway(int runway) {
        Runway = runway;
    }

    public int getCost() {
        return Cost;
    }

    public void setCost(int cost) {
        Cost = cost;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public int getFlightHours() {
        return FlightHours;
    }

    public void setFlightHours(int flightHours) {
        FlightHours = flightHours;
    }

    public String getCityCurrent() {
        return CityCurrent;
    }

    public void setCityCurrent(String cityCurrent) {
        CityCurrent = cityCurrent;
    }

    public String getCountryCurrent() {
        return CountryCurrent;
    }

    public void setCountryCurrent(String countryCurrent) {
        CountryCurrent = countryCurrent;
    }

    public String getReg() {
        return Reg;
    }

    public void setReg(String reg) {
        Reg = reg;
    }

    public int getACheck() {
        return ACheck;
    }

    public void setACheck(int ACheck) {
        this.ACheck = ACheck;
    }

    public int getBCheck() {
        return BCheck;
    }

    public void setBCheck(int BCheck) {
        this.BCheck = BCheck;
    }

    public int getCCheck() {
        return CCheck;
    }

    public void setCCheck(int CCheck) {
        this.CCheck = CCheck;
    }

    public int getDCheck() {
        return DCheck;
    }

    public void setDCheck(int DCheck) {
        this.DCheck = DCheck;
    }

    public Boolean getWIFI() {
        return WIFI;
    }

    public void setWIFI(Boolean WIFI) {
        this.WIFI = WIFI;
    }

    public Boolean getIFE() {
        return IFE;
    }

    public void setIFE(Boolean IFE) {
        this.IFE = IFE;
    }

    public Boolean getImprovedCabin() {
        return ImprovedCabin;
    }

    public void setImprovedCabin(Boolean improvedCabin) {
        ImprovedCabin = improvedCabin;
    }

    public Boolean getCenterTank() {
        return CenterTank;
    }

    public void setCenterTank(Boolean centerTank) {
        CenterTank = centerTank;
    }

    public int getTaxes() {
        return Taxes;
    }

    public void setTaxes(int taxes) {
        Taxes = taxes;
    }

    public String getUrlImage() {
        return UrlImage;
    }

    public void setUrlImage(String urlImage) {
        UrlImage = urlImage;
    }

    public Boolean getStatusAC() {
        return StatusAC;
    }

    public void setStatusAC(Boolean statusAC) {
        StatusAC = statusAC;
    }

    /**
     * CollectionData.setDistance resets this to -1 on every aircraft whenever a new origin airport
     * is chosen.
     */
    public int getDistance_Ship() {
        return Distance_Ship;
    }

    public void setDistance_Ship(int distance_Ship) {
        Distance_Ship = distance_Ship;
    }

    public int getCost_Old() {
        return Cost_Old;
    }

    public void setCost_Old(int cost_Old) {
        Cost_Old = cost_Old;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int quality) {
        Quality = quality;
    }
}
