// Stand-in for the ad SDK's user profile: holds what the builder was given.
package com.tapsdk.tapad;

public class CustomUser {
    public final int realAge;
    public final int realSex;
    public final int avatarSex;
    public final int avatarLevel;
    public final int newUserStatus;
    public final int payedUserStatus;
    public final int beginMissionFinished;
    public final int avatarPayedToolCnt;

    private CustomUser(Builder builder) {
        this.realAge = builder.realAge;
        this.realSex = builder.realSex;
        this.avatarSex = builder.avatarSex;
        this.avatarLevel = builder.avatarLevel;
        this.newUserStatus = builder.newUserStatus;
        this.payedUserStatus = builder.payedUserStatus;
        this.beginMissionFinished = builder.beginMissionFinished;
        this.avatarPayedToolCnt = builder.avatarPayedToolCnt;
    }

    public static class Builder {
        private int realAge;
        private int realSex;
        private int avatarSex;
        private int avatarLevel;
        private int newUserStatus;
        private int payedUserStatus;
        private int beginMissionFinished;
        private int avatarPayedToolCnt;

        public Builder withRealAge(int realAge) {
            this.realAge = realAge;
            return this;
        }

        public Builder withRealSex(int realSex) {
            this.realSex = realSex;
            return this;
        }

        public Builder withAvatarSex(int avatarSex) {
            this.avatarSex = avatarSex;
            return this;
        }

        public Builder withAvatarLevel(int avatarLevel) {
            this.avatarLevel = avatarLevel;
            return this;
        }

        public Builder withNewUserStatus(int newUserStatus) {
            this.newUserStatus = newUserStatus;
            return this;
        }

        public Builder withPayedUserStatus(int payedUserStatus) {
            this.payedUserStatus = payedUserStatus;
            return this;
        }

        public Builder withBeginMissionFinished(int beginMissionFinished) {
            this.beginMissionFinished = beginMissionFinished;
            return this;
        }

        public Builder withAvatarPayedToolCnt(int avatarPayedToolCnt) {
            this.avatarPayedToolCnt = avatarPayedToolCnt;
            return this;
        }

        public CustomUser build() {
            return new CustomUser(this);
        }
    }
}
