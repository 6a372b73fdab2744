/*
 * Holds one airport as read from one row of the airport CSV, plus a Distance that is filled in
 * afterwards. Every field starts at a marker value (null, -1 or 0) until its setter runs. The
 * class does no checking or computing; callers decide what the values mean.
 */
package com.privitra.airlinemanager2tools.Object;

/**
 * Plain data holder for one airport. Economy, Business and First are the demand shares in percent
 * and add up to 100. Distance is set by CollectionData, measured from the chosen origin.
 */
public class Airport {
    private String AirportName = null;
    private String City = null;
    private String CountryName = null;
    private String CountryCode = null;
    private String ICAO = null;
    private String IATA = null;
    /**
     * Utility.getAirport sets Runway from column 6, so -1 remains only on an Airport built some
     * other way.
     */
    private int Runway = -1;
    /**
     * Column 7. Utility.getAirport parses it with Integer.parseInt, so the value is a whole
     * number.
     */
    private int Demand = -1;
    /**
     * Economy, Business and First come from columns 8, 9 and 10.
     */
    private int Economy = -1;
    private int Business = -1;
    private int First = -1;
    /**
     * Latitude and Longitude are parsed as floats from columns 11 and 12. They stay 0 only when no
     * setter has run.
     */
    private float Latitude = 0;
    private float Longitude = 0;
    /**
     * Utility.getAirport never sets Distance, so it stays -1 until a caller calls setDistance. It
     * is an int, so any fractional distance must be converted by the caller before it is stored.
     */
    private int Distance = -1;

    public String getAirportName() {
        return AirportName;
    }

    public void setAirportName(String airportName) {
        AirportName = airportName;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getICAO() {
        return ICAO;
    }

    public void setICAO(String ICAO) {
        this.ICAO = ICAO;
    }

    public String getIATA() {
        return IATA;
    }

    public void setIATA(String IATA) {
        this.IATA = IATA;
    }

    public int getRunway() {
        return Runway;
    }

    public void setRunway(int runway) {
        Runway = runway;
    }

    public int getDemand() {
        return Demand;
    }

    public void setDemand(int demand) {
        Demand = demand;
    }

    public int getEconomy() {
        return Economy;
    }

    public void setEconomy(int economy) {
        Economy = economy;
    }

    public int getBusiness() {
        return Business;
    }

    public void setBusiness(int business) {
        Business = business;
    }

    public int getFirst() {
        return First;
    }

    public void setFirst(int first) {
        First = first;
    }

    public float getLatitude() {
        return Latitude;
    }

    public void setLatitude(float latitude) {
        Latitude = latitude;
    }

    public float getLongitude() {
        return Longitude;
    }

    public void setLongitude(float longitude) {
        Longitude = longitude;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }
}
