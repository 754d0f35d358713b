// Stand-in for the pellatro indoor map SDK (io.pellatro.mapwizesdk), which the registry does not serve.
// What the map shows at start: the venue to center on, floor, language. The place to center on, the
// universe and the organization/venues the content is restricted to are taken and not kept (the
// stand-in draws nothing).
package io.pellatro.mapwizesdk.map;

import java.util.List;

public class MapOptions {
    private final Double floor;
    private final String language;
    private final String centerOnVenueId;
    private final boolean logoClickable;

    private MapOptions(Builder builder) {
        floor = builder.floor;
        language = builder.language;
        centerOnVenueId = builder.centerOnVenueId;
        logoClickable = builder.logoClickable;
    }

    public Double getFloor() {
        return floor;
    }

    public String getLanguage() {
        return language;
    }

    public String getCenterOnVenueId() {
        return centerOnVenueId;
    }

    public boolean isLogoClickable() {
        return logoClickable;
    }

    public static class Builder {
        private Double floor;
        private String language;
        private String centerOnVenueId;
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
            return this;
        }

        public Builder centerOnVenue(String venueId) {
            this.centerOnVenueId = venueId;
            return this;
        }

        public Builder centerOnPlace(String placeId) {
            return this;
        }

        public Builder restrictContentToVenueId(String venueId) {
            return this;
        }

        public Builder restrictContentToVenueIds(List<String> venueIds) {
            return this;
        }

        public Builder restrictContentToOrganization(String organizationId) {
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
