// Part of the backend stand-in (see Backend): the common (display, activity, holidays, add-ons, profile extras) and the RSS feed endpoints.
package backend;

class Common {

    Common(Backend backend) {
    }
}
