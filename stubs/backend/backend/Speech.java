// Part of the backend stand-in (see Backend): the speech endpoints.
package backend;

class Speech {

    Speech(Backend backend) {
    }
}
