/*
 * Plain holder for one row of the room list: heading, owner, room id and name. Each is set and
 * read through its own accessor with no checks, so any of them may be null until set.
 */
package com.app.aahachat.model;

/**
 * One row of the room list.
 */
public class SelectModelTest {

    String heading, owner, roomId, name;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
