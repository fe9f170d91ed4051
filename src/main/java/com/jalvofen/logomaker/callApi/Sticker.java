/*
 * Gson model for the "Sticker" object of the server response: one list of strings per category
 * key, thirty-one in all, each set from the JSON array under that key. Every list starts as an
 * empty ArrayList, so a category missing from the response reads as empty rather than null.
 * Getters hand back the live list and setters swap the reference, so whatever a caller adds or
 * removes is seen by every other holder of this object.
 */
package com.jalvofen.logomaker.callApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Sticker {

    @SerializedName("Arrow")
    @Expose
    private List<String> Arrow = new ArrayList<>();
    @SerializedName("Badge")
    @Expose
    private List<String> Badge = new ArrayList<>();
    @SerializedName("Business")
    @Expose
    private List<String> Business = new ArrayList<>();
    @SerializedName("Carpentry")
    @Expose
    private List<String> Carpentry = new ArrayList<>();
    @SerializedName("Cinema")
    @Expose
    private List<String> Cinema = new ArrayList<>();
    @SerializedName("Coffee")
    @Expose
    private List<String> Coffee = new ArrayList<>();
    @SerializedName("Construction")
    @Expose
    private List<String> Construction = new ArrayList<>();
    @SerializedName("Education")
    @Expose
    private List<String> Education = new ArrayList<>();
    @SerializedName("Environment")
    @Expose
    private List<String> Environment = new ArrayList<>();
    @SerializedName("Fashion")
    @Expose
    private List<String> Fashion = new ArrayList<>();
    /**
     * The key holds spaces and an ampersand, which a Java name cannot, so it maps to the field
     * Financial and is reached through getFinancial and setFinancial.
     */
    @SerializedName("Accounting & Financial")
    @Expose
    private List<String> Financial = new ArrayList<>();
    @SerializedName("Fitness")
    @Expose
    private List<String> Fitness = new ArrayList<>();
    @SerializedName("Food")
    @Expose
    private List<String> Food = new ArrayList<>();
    @SerializedName("Fruits")
    @Expose
    private List<String> Fruits = new ArrayList<>();
    /**
     * Same pattern: the spaced key maps to the field Law.
     */
    @SerializedName("Attorney & Law")
    @Expose
    private List<String> Law = new ArrayList<>();
    @SerializedName("Library")
    @Expose
    private List<String> Library = new ArrayList<>();
    @SerializedName("Line")
    @Expose
    private List<String> Line = new ArrayList<>();
    @SerializedName("Love")
    @Expose
    private List<String> Love = new ArrayList<>();
    /**
     * Key and field are both spelled Madical, and the server key must match this spelling exactly
     * for the list to fill.
     */
    @SerializedName("Madical")
    @Expose
    private List<String> Madical = new ArrayList<>();
    @SerializedName("Music")
    @Expose
    private List<String> Music = new ArrayList<>();
    @SerializedName("Photography")
    @Expose
    private List<String> Photography = new ArrayList<>();
    /**
     * The key is one word with no space, unlike the ampersand keys above.
     */
    @SerializedName("RealEstate")
    @Expose
    private List<String> RealEstate = new ArrayList<>();
    @SerializedName("Social")
    @Expose
    private List<String> Social = new ArrayList<>();
    @SerializedName("Spa")
    @Expose
    private List<String> Spa = new ArrayList<>();
    @SerializedName("Sport")
    @Expose
    private List<String> Sport = new ArrayList<>();
    @SerializedName("Technology")
    @Expose
    private List<String> Technology = new ArrayList<>();
    @SerializedName("Tool")
    @Expose
    private List<String> Tool = new ArrayList<>();
    @SerializedName("Transport")
    @Expose
    private List<String> Transport = new ArrayList<>();
    /**
     * Same pattern again: the spaced key maps to the field Travel.
     */
    @SerializedName("Tour & Travel")
    @Expose
    private List<String> Travel = new ArrayList<>();
    @SerializedName("Vintage")
    @Expose
    private List<String> Vintage = new ArrayList<>();
    @SerializedName("Yoga")
    @Expose
    private List<String> Yoga = new ArrayList<>();

    /**
     * Accessors do not follow field order. Each pair reads or replaces one list with no copying
     * and no null check, so setLibrary(null) leaves getLibrary returning null.
     */
    public List<String> getLibrary() {
        return Library;
    }

    /**
     * Stores the given reference as is, so later changes the caller makes to that list show
     * through getLibrary.
     */
    public void setLibrary(List<String> library) {
        Library = library;
    }

    public List<String> getBadge() {
        return Badge;
    }

    public void setBadge(List<String> badge) {
        Badge = badge;
    }

    public List<String> getMadical() {
        return Madical;
    }

    public void setMadical(List<String> madical) {
        Madical = madical;
    }

    public List<String> getFood() {
        return Food;
    }

    public void setFood(List<String> food) {
        Food = food;
    }

    public List<String> getConstruction() {
        return Construction;
    }

    public void setConstruction(List<String> construction) {
        Construction = construction;
    }

    public List<String> getRealEstate() {
        return RealEstate;
    }

    public void setRealEstate(List<String> realEstate) {
        RealEstate = realEstate;
    }

    public List<String> getLove() {
        return Love;
    }

    public void setLove(List<String> love) {
        Love = love;
    }

    public List<String> getEducation() {
        return Education;
    }

    public void setEducation(List<String> education) {
        Education = education;
    }

    public List<String> getSpa() {
        return Spa;
    }

    public void setSpa(List<String> spa) {
        Spa = spa;
    }

    public List<String> getMusic() {
        return Music;
    }

    public void setMusic(List<String> music) {
        Music = music;
    }

    public List<String> getSport() {
        return Sport;
    }

    public void setSport(List<String> sport) {
        Sport = sport;
    }

    public List<String> getCoffee() {
        return Coffee;
    }

    public void setCoffee(List<String> coffee) {
        Coffee = coffee;
    }

    public List<String> getBusiness() {
        return Business;
    }

    public void setBusiness(List<String> business) {
        Business = business;
    }

    public List<String> getFashion() {
        return Fashion;
    }

    public void setFashion(List<String> fashion) {
        Fashion = fashion;
    }

    public List<String> getCarpentry() {
        return Carpentry;
    }

    public void setCarpentry(List<String> carpentry) {
        Carpentry = carpentry;
    }

    public List<String> getPhotography() {
        return Photography;
    }

    public void setPhotography(List<String> photography) {
        Photography = photography;
    }

    public List<String> getEnvironment() {
        return Environment;
    }

    public void setEnvironment(List<String> environment) {
        Environment = environment;
    }

    public List<String> getTechnology() {
        return Technology;
    }

    public void setTechnology(List<String> technology) {
        Technology = technology;
    }

    public List<String> getYoga() {
        return Yoga;
    }

    public void setYoga(List<String> yoga) {
        Yoga = yoga;
    }

    public List<String> getFitness() {
        return Fitness;
    }

    public void setFitness(List<String> fitness) {
        Fitness = fitness;
    }

    public List<String> getArrow() {
        return Arrow;
    }

    public void setArrow(List<String> arrow) {
        Arrow = arrow;
    }

    public List<String> getFruits() {
        return Fruits;
    }

    public void setFruits(List<String> fruits) {
        Fruits = fruits;
    }

    /**
     * Returns the list parsed from the "Accounting & Financial" key.
     */
    public List<String> getFinancial() {
        return Financial;
    }

    public void setFinancial(List<String> financial) {
        Financial = financial;
    }

    public List<String> getLine() {
        return Line;
    }

    public void setLine(List<String> line) {
        Line = line;
    }

    /**
     * Returns the list parsed from the "Attorney & Law" key.
     */
    public List<String> getLaw() {
        return Law;
    }

    public void setLaw(List<String> law) {
        Law = law;
    }

    public List<String> getSocial() {
        return Social;
    }

    public void setSocial(List<String> social) {
        Social = social;
    }

    /**
     * Returns the list parsed from the "Tour & Travel" key.
     */
    public List<String> getTravel() {
        return Travel;
    }

    public void setTravel(List<String> travel) {
        Travel = travel;
    }

    public List<String> getTransport() {
        return Transport;
    }

    public void setTransport(List<String> transport) {
        Transport = transport;
    }

    public List<String> getTool() {
        return Tool;
    }

    public void setTool(List<String> tool) {
        Tool = tool;
    }

    public List<String> getVintage() {
        return Vintage;
    }

    public void setVintage(List<String> vintage) {
        Vintage = vintage;
    }

    public List<String> getCinema() {
        return Cinema;
    }

    public void setCinema(List<String> cinema) {
        Cinema = cinema;
    }

}
