package com.p1907.shadow.models;

/**
 * One configured ad slot: the network's category, the slot's name, the network's placement and
 * the slot's weight, show cap and analytics flag.
 */
public class AdvertisementModel {
    private final String category;
    private final String name;
    private final String placement;
    private final int weight;
    /**
     * A limit of 0 or less means no cap. Otherwise over() is true once this desc's count reaches
     * it.
     */
    private final int limit;
    private final boolean hidden;

    public AdvertisementModel(String category, String name, String placement, int weight, int limit, boolean hidden) {
        this.category = category;
        this.name = name;
        this.placement = placement;
        this.weight = weight;
        this.limit = limit;
        this.hidden = hidden;
    }

    public String category() {
        return category;
    }

    public String name() {
        return name;
    }

    public String placement() {
        return placement;
    }

    public int weight() {
        return weight;
    }

    public int limit() {
        return limit;
    }

    public boolean hidden() {
        return hidden;
    }

    /**
     * The key shared with the controllers, e.g. "admob_main".
     */
    public String desc() {
        return category + "_" + name;
    }
}
