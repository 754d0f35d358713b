// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// What the map shows at start: venue or place to center on, floor, language, universe, and the
// organization/venues its content is restricted to.
package io.pellatro.mapwizesdk.map;

import java.util.ArrayList;
import java.util.List;

public class MapOptions {
    private final Double floor;
    private final String language;
    private final String universeId;
    private final String centerOnVenueId;
    private final String centerOnPlaceId;
    private final List<String> restrictContentToVenueIds;
    private final String restrictContentToOrganizationId;
    private final boolean logoClickable;

    private MapOptions(Builder builder) {
        floor = builder.floor;
        language = builder.language;
        universeId = builder.universeId;
        centerOnVenueId = builder.centerOnVenueId;
        centerOnPlaceId = builder.centerOnPlaceId;
        restrictContentToVenueIds = builder.restrictContentToVenueIds;
        restrictContentToOrganizationId = builder.restrictContentToOrganizationId;
        logoClickable = builder.logoClickable;
    }

    public Double getFloor() {
        return floor;
    }

    public String getLanguage() {
        return language;
    }

    public String getUniverseId() {
        return universeId;
    }

    public String getCenterOnVenueId() {
        return centerOnVenueId;
    }

    public String getCenterOnPlaceId() {
        return centerOnPlaceId;
    }

    public List<String> getRestrictContentToVenueIds() {
        return restrictContentToVenueIds;
    }

    public String getRestrictContentToOrganizationId() {
        return restrictContentToOrganizationId;
    }

    public boolean isLogoClickable() {
        return logoClickable;
    }

    public static class Builder {
        private Double floor;
        private String language;
        private String universeId;
        private String centerOnVenueId;
        private String centerOnPlaceId;
        private List<String> restrictContentToVenueIds = new ArrayList<>();
        private String restrictContentToOrganizationId;
        private boolean logoClickable = true;

        public Builder floor(Double floor) {
            this.floor = floor;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder universe(String universeId) {
            this.universeId = universeId;
            return this;
        }

        public Builder centerOnVenue(String venueId) {
            this.centerOnVenueId = venueId;
            return this;
        }

        public Builder centerOnPlace(String placeId) {
            this.centerOnPlaceId = placeId;
            return this;
        }

        public Builder restrictContentToVenueId(String venueId) {
            this.restrictContentToVenueIds = new ArrayList<>();
            this.restrictContentToVenueIds.add(venueId);
            return this;
        }

        public Builder restrictContentToVenueIds(List<String> venueIds) {
            this.restrictContentToVenueIds = new ArrayList<>(venueIds);
            return this;
        }

        public Builder restrictContentToOrganization(String organizationId) {
            this.restrictContentToOrganizationId = organizationId;
            return this;
        }

        public Builder logoClickable(boolean logoClickable) {
            this.logoClickable = logoClickable;
            return this;
        }

        public MapOptions build() {
            return new MapOptions(this);
        }
    }
}
