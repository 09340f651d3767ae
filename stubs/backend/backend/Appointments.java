// Part of the backend stand-in (see Backend): the appointments, locations and the Google Calendar events list endpoints.
package backend;

class Appointments {

    Appointments(Backend backend) {
    }
}
