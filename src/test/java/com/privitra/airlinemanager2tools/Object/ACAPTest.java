/*
 * Unit tests of ACAP's purchase cost, seat split and profit arithmetic, using one airport
 * (distance 1000, split 70/20/10) and one aircraft (300 seats, speed 800). Passing true or false
 * to aircraft() gives a factory or used aircraft.
 */
package com.privitra.airlinemanager2tools.Object;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ACAPTest {

    private static Airport airport() {
        Airport ap = new Airport();
        ap.setDistance(1000);
        ap.setDemand(90);
        ap.setEconomy(70);
        ap.setBusiness(20);
        ap.setFirst(10);
        return ap;
    }

    private static Aircraft aircraft(boolean factory) {
        Aircraft ac = new Aircraft();
        ac.setStatusAC(factory);
        ac.setMaxSeat(300);
        ac.setSpeed(800);
        ac.setFuel(5);
        ac.setRange(5000);
        ac.setCost(100000000);
        ac.setCost_Old(20000000);
        ac.setTaxes(10);
        return ac;
    }

    @Test
    public void seatSplitCostAndProfitOfAFactoryAircraft() {
        // With 300 seats and a 70/20/10 split, the expected seats are 140, 40 and 20, the same
        // numbers SeatConfigTest expects on screen.
        ACAP acap = new ACAP(airport(), aircraft(true), true, true, -1, 1000000000, 1);
        acap.Calculator_Profit();
        assertEquals(140, acap.getEconomySeat());
        assertEquals(40, acap.getBusinessSeat());
        assertEquals(20, acap.getFirstSeat());
        // 40 business seats at 10,500 and 20 first seats at 42,600 on top of the price.
        assertEquals(101272000, acap.getCost_Buy());
        assertEquals(144900, acap.getIncome_Flight(), 0.001);
        assertEquals(20625, acap.getCost_Maintenance());
        // Profit is 2,000 below income minus maintenance (144,900 − 20,625 = 124,275), so the
        // flight also carries 2,000 of other cost.
        assertEquals(122275, acap.getProfit_Flight(), 0.001);
        // 1.25 h is distance 1000 over speed 800, plus a third of an hour; 122,275 / 1.5833 × 24
        // gives about 1,853,431 per day.
        assertEquals(122275 / (1.25 + 0.333333333) * 24, acap.getProfit_Day(), 0.01);
    }

    @Test
    public void severalAircraftAsFarAsTheMoneyGoes() {
        ACAP one = new ACAP(airport(), aircraft(true), true, true, -1, 250000000, 1);
        ACAP fleet = new ACAP(airport(), aircraft(true), true, true, -1, 250000000, 3);
        one.Calculator_Profit();
        fleet.Calculator_Profit();
        // Each aircraft costs 101,272,000, so two (202,544,000) fit the 250,000,000 budget but a
        // third (303,816,000) does not, and 3 requested yields 2.
        assertEquals(2, fleet.getAmount());
        assertEquals(2 * 101272000, fleet.getCost_Buy());
        assertEquals(2 * one.getProfit_Day(), fleet.getProfit_Day(), 0.01);
    }

    @Test
    public void usedAircraftCostsItsUsedPriceTaxesFerryAndMissingCenterTank() {
        Airport far = airport();
        far.setDistance(6000);
        // The cost is read without calling Calculator_Profit, so it must be ready right after
        // construction; distance 6000 is beyond the 5000 range.
        ACAP acap = new ACAP(far, aircraft(false), true, true, 2000, 1000000000, 1);
        // 20,000,000 + 10% taxes + 5 x 2,000 x 1.5 ferry + 1,000,000 center tank + seats.
        assertEquals(20000000 + 2000000 + 15000 + 1000000 + 1272000, acap.getCost_Buy());
    }
}
