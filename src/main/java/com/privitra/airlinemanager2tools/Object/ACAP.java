/*
 * Joins one airport and one aircraft into a result row that takes its own values from both sides
 * and adds computed seating, purchase cost and profit. The constructor splits the aircraft's seats
 * among economy, business and first in proportion to the airport's weighted demand, prices the
 * purchase for a new or used aircraft with an optional center tank and a charge per business and
 * first seat, and, when asked, works out how many aircraft the budget buys. Calculator_Profit must
 * then be called to fill flight time, fuel, maintenance and the per-flight and per-day income and
 * profit, which stay zero until it runs. Rows sort by Profit_Day and travel between activities as
 * Parcelables.
 */
package com.privitra.airlinemanager2tools.Object;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;

public class ACAP implements Parcelable , Comparable<ACAP> {

    /**
     * Orders by Profit_Day ascending, the same as compareTo, so the most profitable row sorts
     * last; equal profits compare as 0.
     */
    public static class OrderByAmount implements Comparator<ACAP>{
        @Override
        public int compare(ACAP o1, ACAP o2) {
            return o1.getProfit_Day() > o2.getProfit_Day() ? 1 : (o1.getProfit_Day() < o2.getProfit_Day() ) ? -1: 0 ;
        }
    }

    /**
     * Natural order is ascending by Profit_Day, so it only means something after Calculator_Profit
     * has run; before that every row has Profit_Day 0 and all rows compare equal.
     */
    @Override
    public int compareTo(@NonNull ACAP o) {
        return this.getProfit_Day() > o.getProfit_Day() ? 1 : (this.getProfit_Day() < o.getProfit_Day() ) ? -1: 0 ;
    }

    //Airport
    private int Distance_AP;
    private int Runway_AP;
    private int Demand_AP;
    private int Economy_AP;
    private int Business_AP;
    private int First_AP;
    private String CountryCode_AP;
    private String CountryName_AP;
    private String AirportName_AP;
    private String ICAO_AP;
    private String IATA_AP;
    private String City_AP;

    //Aircraft
    private int Speed_AC;
    private int Range_AC;
    private int Fuel_AC;
    private int MaxSeat_AC;
    private int Runway_AC;
    private int Cost_AC;
    private int Cost_Old_AC;
    /**
     * Computed by the constructor rather than read from the aircraft; see getCost_Buy for what it
     * holds.
     */
    private int Cost_Buy;
    private String Manufacturer_AC;
    private String Model_AC;
    private int FlightHours_AC;
    private String CityCurrent_AC;
    private String CountryCurrent_AC;
    private String Reg_AC;
    private Boolean WIFI_AC;
    private Boolean IFE_AC;
    private Boolean ImprovedCabin_AC;
    private Boolean CenterTank_AC;
    private int Taxes_AC;
    private Boolean StatusAC_AC;
    /**
     * Set true by the constructor when the airport is beyond the aircraft's range; it records the
     * need whether or not blCenterTank puts the tank's price into Cost_Buy.
     */
    private Boolean Must_Installed_Center_Tank = false;

    //Quality of AC
    private int Quality;

    //Fees
    private Boolean MaintenanceFees = false;
    /**
     * Stays 0 unless Calculator_Profit runs with MaintenanceFees true.
     */
    private int Cost_Maintenance = 0;

    //Calculated details
    private int Amount = 1;
    private int EconomySeat;
    private int BusinessSeat;
    private int FirstSeat;
    private double Flight_Time;
    private int Fuel_Consumption;
    private double Fuel_Cost;
    private double Income_Flight;
    private double Profit_Flight;
    private double Income_Day;
    private double Profit_Day;


    /**
     * Distance_Ship is the ferry distance for a used aircraft. MoneyHave and MaxAmount only matter
     * when MaxAmount is above 1, and then they set Amount.
     */
    public ACAP(Airport ap, Aircraft ac, Boolean blCenterTank, Boolean blMaintenanceFees, int Distance_Ship ,int MoneyHave, int MaxAmount) {
        //Init from Airport
        this.Distance_AP = ap.getDistance();
        this.Runway_AP = ap.getRunway();
        this.Demand_AP = ap.getDemand();
        this.Economy_AP = ap.getEconomy();
        this.Business_AP = ap.getBusiness();
        this.First_AP = ap.getFirst();
        this.CountryCode_AP = ap.getCountryCode();
        this.CountryName_AP = ap.getCountryName();
        this.AirportName_AP = ap.getAirportName();
        this.ICAO_AP = ap.getICAO();
        this.IATA_AP = ap.getIATA();
        this.City_AP = ap.getCity();

        //Init from Aircraft
        this.Speed_AC = ac.getSpeed();
        this.Range_AC = ac.getRange();
        this.Fuel_AC = ac.getFuel();
        this.MaxSeat_AC = ac.getMaxSeat();
        this.Runway_AC = ac.getRunway();
        this.Cost_AC = ac.getCost();
        this.setCost_Old_AC(ac.getCost_Old());
        this.Manufacturer_AC = ac.getManufacturer();
        this.Model_AC = ac.getModel();
        this.FlightHours_AC = ac.getFlightHours();
        this.CityCurrent_AC = ac.getCityCurrent();
        this.CountryCurrent_AC = ac.getCountryCurrent();
        this.Reg_AC = ac.getReg();
        this.WIFI_AC = ac.getWIFI();
        this.IFE_AC = ac.getIFE();
        this.ImprovedCabin_AC = ac.getImprovedCabin();
        this.CenterTank_AC = ac.getCenterTank();
        this.Quality = ac.getQuality();
        this.Taxes_AC = ac.getTaxes();
        this.StatusAC_AC = ac.getStatusAC();

        //Init from Action setup!
        this.MaintenanceFees = blMaintenanceFees;

        //Calculator to setup Ecconomy, Business and First Class
        BigDecimal eDemand2 = new BigDecimal(this.getEconomy_AP());
        BigDecimal bDemand2 = new BigDecimal(this.getBusiness_AP());
        BigDecimal fDemand2 = new BigDecimal(this.getFirst_AP());
        //Seat weights: Economy = 1 Seat | Business = 2 Seat | First Class = 4 Seat
        BigDecimal divisor = (eDemand2.multiply(new BigDecimal(1)))
                .add((bDemand2.multiply(new BigDecimal(2))))
                .add((fDemand2.multiply(new BigDecimal(4))));

        // If all three class demands are zero the divisor is zero and BigDecimal.divide throws
        // ArithmeticException, so at least one class needs some demand.
        BigDecimal maxSeats = new BigDecimal(this.getMaxSeat_AC());
        // Example: 100 seats and demands 300/50/10 give a divisor of 440, so business = 5000/440 →
        // 11 and first = 1000/440 → 2, both rounded down.
        BigDecimal bSeats = ((maxSeats.multiply(bDemand2)).divide(divisor , RoundingMode.DOWN)).setScale(0 , RoundingMode.HALF_UP);
        // divide keeps the dividend's scale of 0, so the quotient is already whole and the HALF_UP
        // setScale leaves it unchanged.
        BigDecimal fSeats = ((maxSeats.multiply(fDemand2)).divide(divisor , RoundingMode.DOWN)).setScale(0 , RoundingMode.HALF_UP);
        this.BusinessSeat = bSeats.intValue();
        this.FirstSeat = fSeats.intValue();
        // Economy takes what is left after the weighted classes: 100 − 11·2 − 2·4 = 70 in the
        // example above. Rounding the premium classes down keeps this at zero or more.
        this.EconomySeat = this.getMaxSeat_AC() - BusinessSeat*2 - FirstSeat*4;

        // Added to the purchase price at 10,500 per business seat and 42,600 per first seat; the
        // 11 and 2 seats of the example above give 115,500 + 85,200 = 200,700.
        int CostSeat = getBusinessSeat() * 10500 + getFirstSeat() * 42600;

        //Calculator to setup cost of Aircraft (if range too short -> buy Center Tank!)
        if (ac.getRange() < ap.getDistance())
            this.Must_Installed_Center_Tank = true;
        // getStatusAC true takes the new-aircraft branch priced from Cost_AC; false takes the used
        // branch priced from Cost_Old_AC.
        if (ac.getStatusAC()) {
            int CostCenterTank = 0;
            // The 1,000,000 center-tank charge applies only when the range is short and
            // blCenterTank is set.
            if (this.Must_Installed_Center_Tank && blCenterTank)
                CostCenterTank = 1000000;
            this.setCost_Buy(this.Cost_AC + CostCenterTank + CostSeat);
        } else {
            //Used price plus taxes and ferry flight
            int CostCenterTank = 0;
            // A used aircraft that already has a center tank is not charged for one again.
            if (!this.CenterTank_AC && blCenterTank &  this.Must_Installed_Center_Tank)
                CostCenterTank = 1000000;
            this.Cost_Buy = (int) (this.getCost_Old_AC() + ((this.getCost_Old_AC() * this.Taxes_AC) / 100) + CostCenterTank + CostSeat + (this.Fuel_AC) * Distance_Ship * 1.5);
            double dbTaxes = this.Taxes_AC;
            dbTaxes =  (this.getCost_Old_AC() * dbTaxes) / 100;
            double dbShip = Distance_Ship;
            dbShip = (this.Fuel_AC) * dbShip * 1.5;
            // Cost_Buy is assigned again here from the double sum, truncated to int. Example:
            // Cost_Old_AC 20,000,000 with Taxes_AC 10 adds 2,000,000, Fuel_AC 5 over a ferry
            // distance of 2,000 adds 15,000, and with 200,700 for seats the price is 22,215,700.
            this.Cost_Buy = (int) (this.getCost_Old_AC() + dbTaxes + dbShip + CostCenterTank + CostSeat);
        }

        //Number of aircraft affordable with the money available, capped at MaxAmount
        if (MaxAmount > 1) {
            // Integer division rounds down, so Amount is 0 when MoneyHave is below one aircraft's
            // price, which then makes Cost_Buy and the per-day figures 0; 100,000,000 / 22,215,700
            // gives 4.
            this.Amount = MoneyHave / this.Cost_Buy;
            if (this.Amount > MaxAmount)
                this.Amount = MaxAmount;
            // From here Cost_Buy is the total for all Amount aircraft, for example 3 × 22,215,700
            // = 66,647,100 when MaxAmount is 3.
            this.Cost_Buy = this.getAmount() * this.Cost_Buy;
        }
    }

    //Calculator Profit from AC to AP
    public void Calculator_Profit() {
        //Ticket prices relative to distance (Economy: 65% | Business: 100% | First Class: 150%)
        double Price_Economy_AC = this.getDistance_AP() * 0.65;
        // Uses the seats set by the constructor and must run before rows are sorted or their
        // profit is shown; calling it again yields the same values. Example used below: distance
        // 1,000, speed 500, fuel 5, seats 70/11/2, demand 80, Cost_AC 50,000,000. Distance is cast
        // to double before the division by speed, so Flight_Time keeps its fraction: 1,000 / 500 =
        // 2.0.
        double Price_Business_AC = this.getDistance_AP() * 1;
        double Price_First_AC = this.getDistance_AP() * 1.5;
        //Calculator Flight Time
        this.Flight_Time =  (double)this.getDistance_AP() / this.getSpeed_AC();
        //Calculator Fuel Consumption
        this.Fuel_Consumption = this.getDistance_AP() * this.getFuel_AC();
        //Calculator Fuel Cost ($ 0.40 per unit of fuel)
        this.Fuel_Cost = this.getFuel_AC() * this.getDistance_AP() * 0.40;
        //Calculator Profit of Flight
        this.Income_Flight = (this.getEconomySeat() * Price_Economy_AC + this.getBusinessSeat() * Price_Business_AC + this.getFirstSeat() * Price_First_AC) * (this.getDemand_AP() / 100.0);

        //Calculator fees of maintenace for one AC
        if (this.MaintenanceFees) {
            // The charge per flight scales with flight time and the new price Cost_AC, even for a
            // used aircraft: 2.0 × 1.65 × 50,000,000 / 10,000 = 16,500, truncated to int.
            double dbMaintenance = 1.65;
            this.Cost_Maintenance = (int)(this.Flight_Time * dbMaintenance * this.Cost_AC / 10000.0);
        }

        // In the example, income is 70×650 + 11×1,000 + 2×1,500 = 59,500, scaled by demand 80 to
        // 47,600; fuel cost is 5 × 1,000 × 0.40 = 2,000, so profit per flight is 47,600 − 2,000 −
        // 16,500 = 29,100.
        this.Profit_Flight = this.getIncome_Flight() - this.getFuel_Cost() - this.getCost_Maintenance();
        // A third of an hour is added to each flight time, so a day holds 24 / 2.333 ≈ 10.29
        // flights; 29,100 per flight gives about 299,314 profit a day, then times Amount.
        this.Income_Day = ((this.Income_Flight / (this.Flight_Time + 0.333333333)) * 24) * this.getAmount();
        this.Profit_Day = ((this.Profit_Flight / (this.Flight_Time + 0.333333333)) * 24) * this.getAmount();

    }

    public int getDistance_AP() {
        return Distance_AP;
    }

    public int getRunway_AP() {
        return Runway_AP;
    }

    public int getDemand_AP() {
        return Demand_AP;
    }

    public int getEconomy_AP() {
        return Economy_AP;
    }

    public int getBusiness_AP() {
        return Business_AP;
    }

    public int getFirst_AP() {
        return First_AP;
    }

    public String getCountryCode_AP() {
        return CountryCode_AP;
    }

    public String getCountryName_AP() {
        return CountryName_AP;
    }

    public String getAirportName_AP() {
        return AirportName_AP;
    }

    public String getICAO_AP() {
        return ICAO_AP;
    }

    public String getIATA_AP() {
        return IATA_AP;
    }

    public String getCity_AP() {
        return City_AP;
    }

    public int getSpeed_AC() {
        return Speed_AC;
    }

    public int getRange_AC() {
        return Range_AC;
    }

    public int getFuel_AC() {
        return Fuel_AC;
    }

    public int getMaxSeat_AC() {
        return MaxSeat_AC;
    }

    public int getRunway_AC() {
        return Runway_AC;
    }

    public int getCost_AC() {
        return Cost_AC;
    }

    public String getManufacturer_AC() {
        return Manufacturer_AC;
    }

    public String getModel_AC() {
        return Model_AC;
    }

    public int getFlightHours_AC() {
        return FlightHours_AC;
    }

    public String getCityCurrent_AC() {
        return CityCurrent_AC;
    }

    public String getCountryCurrent_AC() {
        return CountryCurrent_AC;
    }

    public String getReg_AC() {
        return Reg_AC;
    }

    public Boolean getCenterTank_AC() {
        return CenterTank_AC;
    }

    public int getTaxes_AC() {
        return Taxes_AC;
    }

    public Boolean getStatusAC_AC() {
        return StatusAC_AC;
    }

    public double getFlight_Time() {
        return Flight_Time;
    }

    public int getFuel_Consumption() {
        return Fuel_Consumption;
    }

    public double getFuel_Cost() {
        return Fuel_Cost;
    }

    public double getIncome_Flight() {
        return Income_Flight;
    }

    public double getProfit_Flight() {
        return Profit_Flight;
    }

    public double getIncome_Day() {
        return Income_Day;
    }

    /**
     * Zero until Calculator_Profit runs; both orderings read this value.
     */
    public double getProfit_Day() {
        return Profit_Day;
    }

    public int getEconomySeat() {
        return EconomySeat;
    }

    public int getBusinessSeat() {
        return BusinessSeat;
    }

    public int getFirstSeat() {
        return FirstSeat;
    }

    public int getCost_Old_AC() {
        return Cost_Old_AC;
    }

    public void setCost_Old_AC(int cost_Old_AC) {
        Cost_Old_AC = cost_Old_AC;
    }

    /**
     * After construction this is the total for all Amount aircraft when MaxAmount was above 1,
     * otherwise the price of one.
     */
    public int getCost_Buy() {
        return Cost_Buy;
    }

    public void setCost_Buy(int cost_Buy) {
        Cost_Buy = cost_Buy;
    }

    public Boolean getWIFI_AC() {
        return WIFI_AC;
    }

    public Boolean getIFE_AC() {
        return IFE_AC;
    }

    public Boolean getImprovedCabin_AC() {
        return ImprovedCabin_AC;
    }

    public int getCost_Maintenance() {
        return Cost_Maintenance;
    }

    public int getAmount() {
        return Amount;
    }

    public int getQuality() {
        return Quality;
    }

    /**
     * Only changes the stored value; no cost or profit figure uses Quality, so nothing is
     * recomputed.
     */
    public void setQuality(int qL) {
        Quality = qL;
    }

    private int mData;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * must change both methods the same way, or every later value lands in the wrong field.
     * Boolean fields go through readValue, so a null written by writeValue comes back as null.
     */
    protected ACAP(Parcel in) {
        mData = in.readInt();
        Distance_AP = in.readInt();
        Runway_AP = in.readInt();
        Demand_AP = in.readInt();
        Economy_AP = in.readInt();
        Business_AP = in.readInt();
        First_AP = in.readInt();
        CountryCode_AP = in.readString();
        CountryName_AP = in.readString();
        AirportName_AP = in.readString();
        ICAO_AP = in.readString();
        IATA_AP = in.readString();
        City_AP = in.readString();
        Speed_AC = in.readInt();
        Range_AC = in.readInt();
        Fuel_AC = in.readInt();
        MaxSeat_AC = in.readInt();
        Runway_AC = in.readInt();
        Cost_AC = in.readInt();
        Cost_Old_AC = in.readInt();
        Cost_Buy = in.readInt();
        Manufacturer_AC = in.readString();
        Model_AC = in.readString();
        FlightHours_AC = in.readInt();
        CityCurrent_AC = in.readString();
        CountryCurrent_AC = in.readString();
        Reg_AC = in.readString();
        WIFI_AC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        IFE_AC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        ImprovedCabin_AC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        CenterTank_AC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        setQuality(in.readInt());
        Taxes_AC = in.readInt();
        StatusAC_AC = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The flags and every computed result come back as stored values, so a rebuilt row needs
        // no new Calculator_Profit call.
        Must_Installed_Center_Tank = (Boolean) in.readValue(Boolean.class.getClassLoader());
        MaintenanceFees = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Cost_Maintenance = in.readInt();
        EconomySeat = in.readInt();
        BusinessSeat = in.readInt();
        FirstSeat = in.readInt();
        Flight_Time = in.readDouble();
        Fuel_Consumption = in.readInt();
        Fuel_Cost = in.readDouble();
        Income_Flight = in.readDouble();
        Profit_Flight = in.readDouble();
        Income_Day = in.readDouble();
        Profit_Day = in.readDouble();
        Amount = in.readInt();
    }

    @Override
    public int describeContents() {
        // Nothing written holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the layout that the Parcel constructor reads back.
        dest.writeInt(mData);
        dest.writeInt(Distance_AP);
        dest.writeInt(Runway_AP);
        dest.writeInt(Demand_AP);
        dest.writeInt(Economy_AP);
        dest.writeInt(Business_AP);
        dest.writeInt(First_AP);
        dest.writeString(CountryCode_AP);
        dest.writeString(CountryName_AP);
        dest.writeString(AirportName_AP);
        dest.writeString(ICAO_AP);
        dest.writeString(IATA_AP);
        dest.writeString(City_AP);
        dest.writeInt(Speed_AC);
        dest.writeInt(Range_AC);
        dest.writeInt(Fuel_AC);
        dest.writeInt(MaxSeat_AC);
        dest.writeInt(Runway_AC);
        dest.writeInt(Cost_AC);
        dest.writeInt(Cost_Old_AC);
        dest.writeInt(Cost_Buy);
        dest.writeString(Manufacturer_AC);
        dest.writeString(Model_AC);
        dest.writeInt(FlightHours_AC);
        dest.writeString(CityCurrent_AC);
        dest.writeString(CountryCurrent_AC);
        dest.writeString(Reg_AC);
        dest.writeValue(WIFI_AC);
        dest.writeValue(IFE_AC);
        dest.writeValue(ImprovedCabin_AC);
        dest.writeValue(CenterTank_AC);
        dest.writeInt(getQuality());
        dest.writeInt(Taxes_AC);
        dest.writeValue(StatusAC_AC);
        dest.writeValue(Must_Installed_Center_Tank);
        dest.writeValue(MaintenanceFees);
        dest.writeInt(Cost_Maintenance);
        dest.writeInt(EconomySeat);
        dest.writeInt(BusinessSeat);
        dest.writeInt(FirstSeat);
        dest.writeDouble(Flight_Time);
        dest.writeInt(Fuel_Consumption);
        dest.writeDouble(Fuel_Cost);
        dest.writeDouble(Income_Flight);
        dest.writeDouble(Profit_Flight);
        dest.writeDouble(Income_Day);
        dest.writeDouble(Profit_Day);
        dest.writeInt(Amount);
    }

    /**
     * Android uses CREATOR to rebuild rows, for example when getParcelableArrayListExtra reads the
     * list in ResultCalculator; newArray only allocates, leaving every entry null.
     */
    public static final Parcelable.Creator<ACAP> CREATOR = new Parcelable.Creator<ACAP>() {
        @Override
        public ACAP createFromParcel(Parcel in) {
            return new ACAP(in);
        }

        @Override
        public ACAP[] newArray(int size) {
            return new ACAP[size];
        }
    };
}
