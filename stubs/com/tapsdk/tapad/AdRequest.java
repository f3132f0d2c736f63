// Stand-in for the ad SDK's ad request: the ad space and the reward's name and amount.
package com.tapsdk.tapad;

public class AdRequest {
    public final long spaceId;
    public final String rewardName;
    public final int rewardAmount;

    private AdRequest(Builder builder) {
        this.spaceId = builder.spaceId;
        this.rewardName = builder.rewardName;
        this.rewardAmount = builder.rewardAmount;
    }

    public static class Builder {
        private long spaceId;
        private String rewardName;
        private int rewardAmount;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder withRewordAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
